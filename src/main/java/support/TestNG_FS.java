package support;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.testng.TestNG;
import org.testng.annotations.Test;
import org.testng.internal.ClassHelper;
import org.testng.internal.PackageUtils;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlInclude;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class TestNG_FS {

	/**
	 * Static and only ever appended to, so calling getClassNames twice duplicates every entry.
	 */
	public static ArrayList<XmlClass> classes = new ArrayList<XmlClass>();
	static List<String> methodNames;
	static XmlClass groupingClass;

    public static void main(String[] args) throws IOException, ClassNotFoundException{

	    // This sets the Test suite

	    XmlSuite suite = new XmlSuite();
	    suite.setName("Test Suite");
        suite.setThreadCount(10);

        // This sets Test within the Test suite

        XmlTest test = new XmlTest(suite);
        test.setName("Test");
        // Keeps the included methods running in the order they are listed.
        test.setPreserveOrder("true");


        // Must be created before getClassNames, which appends to it.
        methodNames = new ArrayList<String>();

        List<XmlClass> classNames = getClassNames();
        int classSize = classNames.size();
        System.out.println("Class size: "+ classSize);
        int methodSize = methodNames.size();
        System.out.println("Total no of methods: " + methodSize);

        // Runs TestNG once per @Test method, as its own suite: entry i of classNames is the class
        // of method i.
        for(int i = 0; i < classNames.size(); i++) {
            XmlClass className = classNames.get(i);
            System.out.println("Class Name: " + className);

            String methodName = methodNames.get(i);

            List<XmlInclude> methodsToRun = new ArrayList<XmlInclude>();
            methodsToRun.add(new XmlInclude(methodName));
            // Replaces the include list, so each run executes only methodName.
            className.setIncludedMethods(methodsToRun);
            List<XmlSuite> suites = new ArrayList<XmlSuite>();
            suites.add(suite);
            test.setXmlClasses(Arrays.asList(className));
            TestNG testng = new TestNG();
            testng.setXmlSuites(suites);
            testng.run();
            String tmpDir = System.getProperty("java.io.tmpdir");
            File file = new File(tmpDir, "TestNG.xml");
            // Rewritten on every iteration, so only the last suite XML remains.
            FileWriter writer = new FileWriter(file);
            writer.write(suite.toXml());
            System.out.println(suite.toXml());
            writer.close();
            }
        }

        public static List<XmlClass> getClassNames() throws ClassNotFoundException, IOException {
            // Provide the name of the package where all the test classes are located
            ListClassesAndMethods("app.Assetmark.tsd");

            return classes;
        }

        public static void ListClassesAndMethods(String strPath) throws IOException, ClassNotFoundException {

            // Empty include and exclude lists mean every class in the package is returned.
            String[] testClasses = PackageUtils.findClassesInPackage(strPath, new ArrayList<String>(), new ArrayList<String>());

            ClassLoader cl = Thread.currentThread().getContextClassLoader();

            // Iterating through each class

            for( String eachClass : testClasses ) {
                // The context class loader sees the test classes on the running classpath.
                Class currentClass = cl.loadClass(eachClass);

                // This will get all the available methods in the currentClass
                Set<Method> allMethods = ClassHelper.getAvailableMethods(currentClass);
                Iterator<Method> iMethods = allMethods.iterator();

                // This will iterate through each method inside the class
                while(iMethods.hasNext() ) {
                    Method eachMethod = iMethods.next();
                    Test test = eachMethod.getAnnotation(Test.class);

                    // This will check for any method marked with @Test annotation
                    if(null != test) {
                        // Below code will print method name and its class name
                        System.out.println("Method Name = " + eachMethod.getName());
                        System.out.println("Its class = " + eachMethod.getDeclaringClass().getName() );
                        // A new XmlClass for each method, at the same index as its name.
                        groupingClass = new XmlClass(eachMethod.getDeclaringClass().getName());
                        classes.add(groupingClass);
                        methodNames.add(eachMethod.getName());
                    }
                }
            }

	    }

}

/*
 * Its entry point only writes test-case XML through TestCaseJAXB.marshall. CreateTestNGXml, which
 * main does not call, scans a fixed package with TestNG's internal helpers and prints the name and
 * declaring class of each method that carries @Test.
 */
package controller;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.testng.annotations.Test;
import org.testng.internal.ClassHelper;
import org.testng.internal.PackageUtils;

import support.TestCaseJAXB;

public class EngineTestNG {
	public static void main(String []ar ) throws IOException, ClassNotFoundException {
		CreateXmlMarshall();
	}
	static void CreateXmlMarshall() {
		TestCaseJAXB ts = new TestCaseJAXB();
		ts.marshall();
	}
	void CreateTestNGXml() throws IOException, ClassNotFoundException {
		final String [] testClasses = PackageUtils.findClassesInPackage("app.Russell.testDriver", new ArrayList<String>(), new ArrayList<String>());
		final ClassLoader cl = Thread.currentThread().getContextClassLoader();
		for(String eachClass : testClasses) {
			// Each class name found is loaded with the thread's context class loader, and a name
			// that cannot be loaded stops the scan with ClassNotFoundException.
			final Class currentClass = cl.loadClass(eachClass);
			Set<Method> allMethods = ClassHelper.getAvailableMethods(currentClass);
			Iterator<Method> iMethods = allMethods.iterator();
			while(iMethods.hasNext())
			{
				final Method eachMethod = iMethods.next();
				Test test = eachMethod.getAnnotation(Test.class);
				// Methods without TestNG's @Test annotation are skipped and print nothing.
				if (test != null) { 
					System.out.println("Method Name = " + eachMethod.getName());
					System.out.println("Its class = " + eachMethod.getDeclaringClass().getName());
				}
				
			}
		}
	}
}

/*
 * Keeps named string variables in a map for use during a run. AddNewKey inserts or overwrites a
 * value. VerifyKeyIsPresent scans the entries and leaves its result in swExists and retrivedValue,
 * which RetriveKeyValue then reads.
 */
package support;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StoreDynamicVars {

	public Map<String,String> dynamicVar  = new HashMap<String,String>();
	public Boolean swExists;
	public Boolean passed;
	public String defect;
	public String retrivedValue;



	public boolean AddNewKey(String newKey,String newValue){
		// A null or empty key is rejected with false; any other key returns true.
		if (newKey == null || newKey.equals("")){
			return false;

		}
		try {
			if (!VerifyKeyIsPresent(newKey)) {
				dynamicVar.put(newKey,newValue);
				return true;
			}
			// An existing key is overwritten, so the last value stored wins.
			dynamicVar.remove(newKey);
			dynamicVar.put(newKey,newValue);
			passed = true;
		} catch (Exception e) {
			passed = false;
			defect = e.getMessage();
		}
		return true;
	}

	public boolean VerifyKeyIsPresent(String keySearching){
        Iterator<Map.Entry<String,String>> entries = dynamicVar.entrySet().iterator();

        String key = "";
        String value = "";
        swExists = false;

        while (entries.hasNext()) {
        	try {
            Map.Entry<String,String> entry = entries.next();

            key = entry.getKey();
            value = entry.getValue();
            if (key.equals(keySearching)) {
            	// On no match retrivedValue is not cleared and still holds the previous lookup's
            	// value.
            	retrivedValue = value;
            	swExists = true;
            	break;
            }
        	} catch (Exception e) {
        		passed = false;
        		defect = e.getMessage();
            }
        }
		return swExists;
	}
	public String RetriveKeyValue(String keySearching){
		if (!VerifyKeyIsPresent(keySearching)) {
			// A missing key yields text such as "Key not exist user", which cannot be told apart
			// from a stored value with the same text.
			return  "Key not exist " + keySearching;
		}
		return  retrivedValue;

	}

}

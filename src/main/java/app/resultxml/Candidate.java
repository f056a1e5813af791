/*
 * Holds one candidate as a key, label, prefix and value, and checks whether a given string starts
 * with the stored prefix or equals the stored value.
 */
package app.resultxml;

public class Candidate {
    public String key;
    public String label;

    public String prefix;

    public String value;

    public Candidate(String key, String label, String prefix, String value){
        this.key = key;
        this.label = label;
        this.prefix = prefix;
        this.value = value;
    }

    public String getKey(){
        return key;
    }

    public String getLabel(){
        return label;
    }

    public boolean matchesPrefix(String prefix){
        return prefix.startsWith(this.prefix);
    }

    public boolean matchesValue(String value){
        return this.value.equals(value);
    }
}

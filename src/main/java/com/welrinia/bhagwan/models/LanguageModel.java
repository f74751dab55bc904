/*
 * Holds an id and a langName string, both null until their setters run, since no constructor sets
 * them.
 */
package com.welrinia.bhagwan.models;

public class LanguageModel {

    String id;
    String langName;

    public String getId() {
        return id;
    }

    public String getLangName() {
        return langName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }
}

/*
 * One label entry pairing a display name with its label id and type id; ChooseDingyueLabelActivity
 * builds one for each index of its three stored comma-separated lists.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

public class MydylabelBean {
    public MydylabelBean(String labelName, String labelID, String type_ID) {
        this.labelName = labelName;
        this.labelID = labelID;
        this.type_ID = type_ID;
    }

    public String labelName;
    public String labelID;
    public String type_ID;
}

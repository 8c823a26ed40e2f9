/*
 * Holds one class id and name; getId/setId and getContent/setContent read and write cid and cname
 * under different names.
 */
package com.seltarix.artist.bean;

public class ClassBean {
    private int cid;
    private String cname;

    public ClassBean(){}

    public ClassBean(int cid, String content) {
        super();
        this.cid = cid;
        this.cname = content;
    }

    public int getId() {
        return cid;
    }
    public void setId(int id) {
        this.cid = id;
    }
    public String getContent() {
        return cname;
    }
    public void setContent(String content) {
        this.cname = content;
    }

    @Override
    public String toString(){
        // The name is the string form, so any widget that renders items through toString() shows
        // cname, and it returns null if cname was never set.
        return this.cname;
    }

}

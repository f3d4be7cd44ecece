/*
 * Holds one area record: an id, a code, a name and an integer default flag. Both string getters
 * return an empty string instead of null.
 */
package com.galvavex.app.bean;

/**
 * 区域数据
 */
public class Area {

    private int id;
    private String areaCode;
    private String name;
    /**
     * Stored as an int: isDefault reads only 1 as true, and setIsDefault writes 1 or 2, so an
     * unset value of 0 also reads as not default.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAreaCode() {
        if (areaCode == null) {
            return "";
        }
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefault() {
        return 1 == isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault ? 1 : 2;
    }

    @Override
    public String toString() {
        return "Area{" +
                "id=" + id +
                ", areaCode='" + areaCode + '\'' +
                ", name='" + name + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }
}

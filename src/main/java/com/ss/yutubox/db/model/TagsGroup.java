/*
 * Mutable holder for one tag group record: an id, a group and its description, a category, a
 * description, a modification time and a version. All of them are kept as plain strings, with no
 * parsing or checks. Callers build it empty, from an id alone, or with every field at once, then
 * read or change fields through the getters and setters.
 */
package com.ss.yutubox.db.model;

public class TagsGroup {
    private String desc;
    private String category;
    private String id;
    private String groupDesc;
    private String modifyTime;
    private String group;
    private String version;

    public TagsGroup() {
    }

    public TagsGroup(String id) {
        this.id = id;
    }

    /**
     * Arguments come in the order id, groupDesc, desc, modifyTime, category, group, version, not
     * the order the fields are declared in, so callers passing them by position must follow this
     * list.
     */
    public TagsGroup(String id, String groupDesc, String desc, String modifyTime, String category, String group, String version) {
        this.id = id;
        this.groupDesc = groupDesc;
        this.desc = desc;
        this.modifyTime = modifyTime;
        this.category = category;
        this.group = group;
        this.version = version;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getVersion() {
        return version;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

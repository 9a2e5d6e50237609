/*
 * One appeal catalog entry with index, caption, id, problem name and minimum word count.
 * isSelected and setSelected read and write the public selected field.
 */
package com.dorsavik.mnshop.bean;

public class AppealListInfo {

    public String index;
    public String caption;
    public String id;
    public String problem_name;
    public int wordMinNumber;

    private boolean isSelected;

    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

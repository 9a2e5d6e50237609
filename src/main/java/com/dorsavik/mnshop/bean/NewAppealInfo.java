/*
 * Holds one appeal: infoVo carries the details of a single appeal and appealCatalog lists the
 * reasons a user can pick from. Each reason keeps its own selected flag behind a getter and
 * setter.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class NewAppealInfo {

    public AppealInfoVo infoVo;
    public List<AppealCatalog> appealCatalog;

    public static class AppealInfoVo {

        public String appealReason;
        public String appealUserRemark;
        public String dollId;
        public String dollName;
        public String fileIds;
        public String gameId;
        public String icon;
        public String machineId;
        public String selectedId;
        public int status;
        public long time;
    }

    public static class AppealCatalog {
        //是否被选中
        private boolean selected;
        public String reasonId;
        public String reasonName;

        public boolean isSelected() {
            return selected;
        }

        /**
         * The selection lives only in this private flag, which starts false and changes only
         * through this setter.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }


    }

}

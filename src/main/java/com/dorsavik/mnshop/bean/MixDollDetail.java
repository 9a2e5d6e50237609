/*
 * Response envelope with an int code, a msg and data. data holds a list of dolls with price,
 * stock, icon and ids. Each doll also has a private selected flag.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class MixDollDetail implements Serializable {

    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public List<Dolls> list;

        public static class Dolls implements Serializable {

            public String price;
            public int stock;
            public String icon;
            public String catchId;
            public String name;
            /**
             * An int here, while other beans in the package keep dollId as a String.
             */
            public int dollId;
            /**
             * Starts false and changes only through setSelected, so it is never read from the
             * response fields above.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

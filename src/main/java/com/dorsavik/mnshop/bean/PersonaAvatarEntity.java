/*
 * Holds a single list of user icon strings.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class PersonaAvatarEntity {

    public List<String> userIconList;
}

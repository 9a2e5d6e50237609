/*
 * Holds a playUserList of OrganizeAvatarEntity entries.
 */
package com.dorsavik.mnshop.bean;

import com.talrera.bean.OrganizeAvatarEntity;

import java.util.List;

public class PKVirturalRoomPlayerInfo {

    public List<OrganizeAvatarEntity> playUserList;

}

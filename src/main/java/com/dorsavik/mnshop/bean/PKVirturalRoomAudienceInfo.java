/*
 * Pairs an audience count with a list of MessageAvatarEntity entries.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class PKVirturalRoomAudienceInfo {

    public int audience;
    public List<MessageAvatarEntity> list;
}

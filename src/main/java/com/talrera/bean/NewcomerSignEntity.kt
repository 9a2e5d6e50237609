/*
 * Holds newcomer sign-in data as immutable values, with a nested list holding one entry per day.
 */
package com.talrera.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * .description: 新人签到
 */
@Keep
data class NewcomerSignEntity(val newUser: Boolean, val leftTime: Long, val list: List<DayList>, val signId: String, val title: String, val today: Int) : Serializable {
    
    /**
     * Serializable like its parent, so each day entry can be written out along with it.
     */
    @Keep
    data class DayList(val rewardBi: String, val rewardDesc1: String, val rewardDesc2: String, val rewardName2: String, val status: Int, val title: String) :
        Serializable
}

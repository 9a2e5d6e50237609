/*
 * A task list payload: the user's chip total plus the tasks, each with progress, status, type and
 * link fields.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardTaskListInfo(
    var chipAmount: Long = 0,
    var userTaskList: MutableList<UserTaskList> = arrayListOf()
) : Serializable {
    data class UserTaskList(
        var content: String = "",
        var chipNum: Int = 0,
        var currentNum: Int = 0,
        var totalNum: Int = 0,
        var status: Int = 0,
        var taskType: Int = 0,
        var linkUrl: String = ""
    ) : Serializable
}

/*
 * Plain data holder pairing current and total set counts with a cover, doll id and left and total
 * counts.
 */
package com.talrera.bean.other

data class FlipCardInfo(
    var cover: String,

    var curSet: Int, //  当前套数
    var dollId: String,
    var leftNum: Int,
    var totalNum: Int,
    var totalSet: Int, // 总套数
    var leftTime:Long,//关联时间 s倒计时
)

/*
 * Mutable holder for a new live session's fields; each has a default, so it can be filled
 * piecemeal.
 */
package com.melmetra.fittr.livestream.model

data class AddSessionModel (
    var description:String="",
    var duration:Int=0,
    var image_url:String="",
    var start_date_time:Long=0,
    var timezone:String="",
    var title:String="",
    var user_id:String="",
    var width:String="1",
    var height:String="1",
    var co_host_id:String=""
)

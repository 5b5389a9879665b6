/*
 * Holds one video help entry as nullable mutable fields: video and poster names and URLs, their
 * channel numbers, a sort value and integer timestamps.
 */
package com.tellazo.alpha.stage.model

data class VideoHelpDetailModel(
    var id:Int?,
    var video_url:String?,
    var user_service_id:Int?,
    var type:Int?,
    var name:String?,
    var video_name:String?,
    var video_poster_name:String?,
    var video_poster:String?,
    var video_poster_channel:Int?,
    var video_channel:Int?,
    var sort:Int?,
    var create_time:Int?,
    var update_time:Int?
)

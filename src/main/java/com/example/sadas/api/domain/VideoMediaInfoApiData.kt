/*
 * Holds one drama entry as decoded from a server response. Every field is nullable, unlike
 * NovelMediaInfoApiData, whose counts and ids are plain Int.
 */
package com.example.sadas.api.domain

data class VideoMediaInfoApiData(val dramaId: String?,

                                 val dramaName: String?,

                                 val dramaNameCn: String?,

                                 val description: String?,

                                 val posterUrl: String?,

                                 val endStatus: Int?,

                                 val updateCount: Int?,

                                 val currentNum: Int?,

                                 val videoWidth: Int?,

                                 val videoHeight: Int?,

                                 val percentage: String?,

                                 val playTime: Int?,

                                 val subscriptType: Int?,

                                 val dramaSubsetId: String?,

                                 val jumpType: String?,

                                 val jumpValue: String?,

                                 val tagNames: String?,

                                 val tagNameCns: String?)

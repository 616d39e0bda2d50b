/*
 * Wraps a list of statistics entries into one object for sending.
 */
package daw.systems.mb2b.Utilities

data class SendUserStatisticsBody(
    val list: List<SendUserStatistics>
)

/*
 * Carries a dialog's code, title and message with the labels for both answers.
 */
package daw.systems.mb2b.mobile_cash.Model

data class DialogDataModel(
    val code: String,
    val title: String,
    val msg: String,
    val answerYes: String,
    val answerNo: String
)

/*
 * Pairs a document id with an amount to pay, made Parcelable through @Parcelize.
 */
package daw.systems.mb2b.mobile_cash.Model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

@Parcelize
data class DocumentPay(val documentId: Long, val pay: BigDecimal) : Parcelable

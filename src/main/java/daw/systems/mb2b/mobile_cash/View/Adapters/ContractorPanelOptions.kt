/*
 * Carries the title and description shown in one ContractorPanelAdapter row.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

data class ContractorPanelOptions(val title: String, val description: String)

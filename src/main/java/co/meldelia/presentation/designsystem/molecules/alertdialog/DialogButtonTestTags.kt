/*
 * Carries the test-tag ids for the dialog's confirm and cancel labels.
 */
package co.meldelia.presentation.designsystem.molecules.alertdialog

class DialogButtonTestTags(val confirm: String, val dismiss: String)

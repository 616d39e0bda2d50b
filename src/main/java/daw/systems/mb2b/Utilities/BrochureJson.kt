/*
 * Gives a list of BrochurePage items its own type, usable wherever an ArrayList is expected.
 */
package daw.systems.mb2b.Utilities

class BrochureJson : ArrayList<BrochurePage>()

package daw.systems.mb2b.Utilities

/* Strona katalogu */
class BrochurePage : ArrayList<PageGroup>()

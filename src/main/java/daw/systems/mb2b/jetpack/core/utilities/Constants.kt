package daw.systems.mb2b.jetpack.core.utilities

/*
 * Holds colour constants on AppColor's companion, so they are read as AppColor.white,
 * AppColor.black or AppColor.colors without creating an instance.
 */
package daw.systems.mb2b.jetpack.core.theme

import androidx.compose.ui.graphics.Color

class AppColor {

    companion object {

        val white = Color(0xFFFFFFFF)

        val black = Color(0xFF000000)

        /**
         * A fixed palette of 20 colours, so any index into it must fall between 0 and 19 or be
         * taken modulo colors.size.
         */
        val colors = listOf(
            Color(0xFF6CCBB0),
            Color(0xFF79A9D8),
            Color(0xFFED789C),
            Color(0xFFA888D1),
            Color(0xFFE3A5C6),
            Color(0xFFF0D770),
            Color(0xFFD1BF9F),
            Color(0xFFF4A25C),
            Color(0xFFC37C6C),
            Color(0xFFAC8986),
            Color(0xFF56A08B),
            Color(0xFF648BB1),
            Color(0xFFAD5973),
            Color(0xFF7C6599),
            Color(0xFFA77B92),
            Color(0xFFA3934E),
            Color(0xFF978B75),
            Color(0xFFAA7141),
            Color(0xFF774C43),
            Color(0xFF725C5A)
        )
    }
}

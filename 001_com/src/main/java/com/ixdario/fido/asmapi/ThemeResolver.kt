package com.ixdario.fido.asmapi

/**
 * Picks the title bar's icons and font for the system's UI style (UiStyleUtils): in the default
 * style an icon of the newer style ("..._nine") is swapped for the one of the same name without
 * that suffix, where the app has it. The font family comes from the UI kit's resources, which
 * already follow the style.
 */
object ThemeResolver {
    private const val NEW_STYLE_SUFFIX = "_nine"

    fun resolveIconRes(resId: Int): Int {
        if (!UiStyleUtils.isDefaultStyle()) {
            return resId
        }
        val resources = WalletContext.context.resources
        val name = try {
            resources.getResourceEntryName(resId)
        } catch (e: android.content.res.Resources.NotFoundException) {
            return resId
        }
        if (!name.endsWith(NEW_STYLE_SUFFIX)) {
            return resId
        }
        val plain = resources.getIdentifier(name.removeSuffix(NEW_STYLE_SUFFIX), resources.getResourceTypeName(resId),
            resources.getResourcePackageName(resId))
        return if (plain != 0) plain else resId
    }

    fun resolveFontFamily(fontFamily: String): String = fontFamily
}

// Stand-in for DexKit's ClassMatcher DSL (class-name matching only).
package org.luckypray.dexkit.query.matchers

import org.luckypray.dexkit.query.enums.StringMatchType

class ClassMatcher {
    private var className: Regex? = null

    fun className(className: String, matchType: StringMatchType) {
        this.className = when (matchType) {
            // Any Kotlin regex works here, whereas DexKit's SimilarRegex honours only the ^ and $
            // anchors.
            StringMatchType.SimilarRegex -> Regex(className)
        }
    }

    internal fun matches(name: String): Boolean = className?.containsMatchIn(name) ?: true
}

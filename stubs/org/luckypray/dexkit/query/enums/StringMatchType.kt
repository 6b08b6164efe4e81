// Stand-in for DexKit's StringMatchType.
package org.luckypray.dexkit.query.enums

enum class StringMatchType {
    /**
     * DexKit also offers Contains, StartsWith, EndsWith and Equals.
     */
    SimilarRegex
}

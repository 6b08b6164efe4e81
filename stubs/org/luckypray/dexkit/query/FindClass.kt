// Stand-in for DexKit's FindClass query DSL.
package org.luckypray.dexkit.query

import org.luckypray.dexkit.query.matchers.ClassMatcher

class FindClass {
    internal var classMatcher = ClassMatcher()

    fun matcher(init: ClassMatcher.() -> Unit) {
        classMatcher = ClassMatcher().apply(init)
    }
}

// Stand-in for DexKit's DexKitBridge (its native dex reader cannot load on the JVM): searches the class names it is given.
package org.luckypray.dexkit

import org.luckypray.dexkit.query.FindClass
import org.luckypray.dexkit.result.ClassData

class DexKitBridge(private val classNames: List<String>) {
    fun findClass(init: FindClass.() -> Unit): List<ClassData> {
        val query = FindClass().apply(init)
        return classNames.filter { query.classMatcher.matches(it) }.map { ClassData(it) }
    }
}

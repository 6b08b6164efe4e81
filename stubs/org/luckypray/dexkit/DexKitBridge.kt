// Stand-in for DexKit's DexKitBridge (its native dex reader cannot load on the JVM): create reads the class
// names of a jar or of a directory of .class files, standing in for an APK's dex files, and findClass searches them.
package org.luckypray.dexkit

import java.io.File
import java.util.zip.ZipFile
import org.luckypray.dexkit.query.FindClass
import org.luckypray.dexkit.result.ClassData

class DexKitBridge private constructor(private val classNames: List<String>) {
    fun findClass(init: FindClass.() -> Unit): List<ClassData> {
        val query = FindClass().apply(init)
        return classNames.filter { query.classMatcher.matches(it) }.map { ClassData(it) }
    }

    companion object {
        @JvmStatic
        fun create(apkPath: String): DexKitBridge {
            val root = File(apkPath)
            val paths = if (root.isDirectory) {
                root.walk().filter { it.isFile }.map { it.relativeTo(root).invariantSeparatorsPath }.toList()
            } else {
                ZipFile(root).use { zip -> zip.entries().toList().map { it.name } }
            }
            return DexKitBridge(paths.filter { it.endsWith(".class") }.map { it.removeSuffix(".class").replace('/', '.') })
        }
    }
}

// Stand-in for DexKit's ClassData (a class found by a query).
package org.luckypray.dexkit.result

class ClassData(val name: String) {
    fun getInstance(classLoader: ClassLoader): Class<*> = classLoader.loadClass(name)
}

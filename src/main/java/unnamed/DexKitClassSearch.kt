/*
 * Produces candidate class names lazily, with two fixed names first and then the names of classes
 * that DexKit matches against a PlaybackHandler-like name pattern. Because it is a sequence, the
 * search only runs if the caller reads past the two fixed names.
 */
package unnamed

import org.luckypray.dexkit.query.enums.StringMatchType

object DexKitClassSearch {
    // Yields the known player class names first, then every class found by the DexKit search
    fun search(): Sequence<String> = sequence {
        yield("com.apple.android.music.player.N")
        yield("com.apple.android.music.player.M")
        val bridge = MusicHookModule.dexKitBridge
        // With no bridge, the sequence ends after the two fixed names.
        val classes = if (bridge != null) {
            runCatching {
                val found = bridge.findClass { matcher { className(".*PlaybackHandler", StringMatchType.SimilarRegex) } }
                // A class that fails to load is dropped on its own, while a failed search is
                // logged and yields no names.
                found.mapNotNull { runCatching { it.getInstance(MusicHookModule.classLoader) }.getOrNull() }
            }.onFailure { Logger.log("Apple DexKit mapper search failed", it) }
                .getOrDefault(emptyList())
        } else {
            emptyList()
        }
        for (clazz in classes) {
            yield(clazz.name)
        }
    }
}

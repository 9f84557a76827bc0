/*
 * Enumerates a file or directory tree lazily, returning each directory before the entries inside
 * it. The iterator keeps a stack of nodes, one for each directory being read. Each step asks the
 * top node for its next entry. It pops nodes that have run out, and it pushes a new node when the
 * entry is a subdirectory; that node's first answer is the subdirectory itself.
 */
package app.io

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection
import vg.g_2

/**
 * A file tree walk class to enumerate files in a directory, top-down.
 *
 */
class FileTreeWalk(
    private val root: File
) : g_2<File> {

    /**
     * Fixed to TOP_DOWN, so directoryNode builds TopDownDirectoryNode for every directory.
     */
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN
    /**
     * Compared with the number of nodes on the stack; at Int.MAX_VALUE every subdirectory is
     * descended into.
     */
    private val maxDepth: Int = Int.MAX_VALUE

    /**
     * Each call starts a new walk with its own stack, and directories are listed only when it
     * reaches them.
     */
    public override fun iterator(): Iterator<File> = WalkIterator()

    /**
     * A null from next means the node has nothing left, and the iterator then pops it.
     */
    private abstract class WalkNode(val root: File) {
        abstract fun next(): File?
    }

    private abstract class DirectoryWalkNode(rootDir: File) : WalkNode(rootDir)

    /**
     * Used when the root is a plain file: it yields that file once, then null.
     */
    private inner class SingleFileNode(rootFile: File) : WalkNode(rootFile) {
        var visited = false

        override fun next(): File? {
            if (!visited) {
                visited = true
                return root
            } else {
                return null
            }
        }
    }

    private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryWalkNode(rootDir) {
        var rootVisited = false
        var files: Array<File>? = null
        var fileIndex = 0
        var filesListed = false

        override fun next(): File? {
            if (!filesListed && files==null) {
                files = root.listFiles()
                if (files==null) {
                    filesListed = true
                }
            }
            if (files!=null && fileIndex < files!!.size) {
                return files!![fileIndex++]
            } else if (!rootVisited) {
                rootVisited = true
                return root
            } else {
                return null
            }
        }
    }

    /**
     * Yields its directory on the first call, then lists the children once and hands them out by
     * index.
     */
    private inner class TopDownDirectoryNode(rootDir: File) : DirectoryWalkNode(rootDir) {
        var rootVisited = false
        var files: Array<File>? = null
        var fileIndex = 0

        override fun next(): File? {
            if (!rootVisited) {
                rootVisited = true
                return root
            } else if (files == null || fileIndex < files!!.size) {
                // A directory that cannot be listed (listFiles gives null) or is empty ends right
                // after yielding itself.
                if (files==null) {
                    files = root.listFiles()
                    if (files==null) {
                        return null
                    } else if (files!!.isEmpty()) {
                        return null
                    }
                }
                return files!![fileIndex++]
            } else {
                return null
            }
        }
    }

    private inner class WalkIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<WalkNode>()

        /**
         * A root that is neither a directory nor a file, such as a missing path, gives an empty
         * walk.
         */
        init {
            if (root.isDirectory) {
                stack.push(directoryNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val next = gotoNext()
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        /**
         * Recursion handles both popping a finished node and pushing a new one, so one call may
         * climb or descend several levels before it returns; null means the stack is empty.
         * Example: root A holding file b and directory C with file d gives A, then b and C in
         * listFiles order, with d right after C.
         */
        private fun gotoNext(): File? {
            val topNode = stack.peek() ?: return null
            val file = topNode.next()
            if (file == null) {
                stack.pop()
                return gotoNext()
            } else if (file == topNode.root || !file.isDirectory || stack.size >= maxDepth) {
                return file
            } else {
                stack.push(directoryNode(file))
                return gotoNext()
            }
        }

        private fun directoryNode(root: File): DirectoryWalkNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(root)
            }
        }
    }
}

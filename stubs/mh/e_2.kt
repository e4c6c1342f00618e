// okio's Path companion under its shrunk name: l(file) is File.toOkioPath().
package mh

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object e_2 {
    @JvmStatic fun l(file: File): Path = file.toOkioPath()
}

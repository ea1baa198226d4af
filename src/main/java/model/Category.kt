/*
 * A named category with an id; its table also serves as its scrambler name.
 */
package model

class Category(var name: String? = null, table: String? = null) {
    var id = 0
    var table: String? = table

    val scramblerName: String? get() = table
}

package model

class Category(var name: String? = null, type: String? = null) {
    var id = 0
    var table: String? = type

    val scramblerName: String? get() = table
}

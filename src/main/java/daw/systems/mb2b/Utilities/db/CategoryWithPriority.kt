/*
 * Query result that pairs a category name and priority with optional image bytes.
 */
package daw.systems.mb2b.Utilities.db

data class CategoryWithPriority(val name:String,val priority:Int,val hasSubcategory:Boolean?,val data:ByteArray?)

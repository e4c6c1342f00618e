package model

/**
 * An option of the editor that ActionDispatcher kind 7 hands to its callback; no file reads a
 * member of it, so it holds none.
 */
class CreationOption

package app.cards

/** A card of a swiping deck: the item that a swipe state shows and settles. */
class Card

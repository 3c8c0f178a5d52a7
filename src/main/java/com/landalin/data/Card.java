package com.landalin.data;

/**
 * Type of QuoteView's card field; nothing reads its members yet.
 */
public class Card {
}

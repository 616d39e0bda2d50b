/*
 * Enum that pairs each connection-progress state with a fixed Polish user message held in value.
 */
package daw.systems.mb2b.Utilities

/* Komunikaty o postępie połączenia z serwerem */
enum class ConnectionProgressDictionary(val value: String)
{
    RETRYING("Wystąpił błąd połączenia - próbuję ponownie."),
    RETRYING_MULTIPLE_TRIES("Wystąpił błąd połączenia - sprawdź połączenie z internetem."),
    /**
     * The count of five is written into the message text, not passed as a parameter.
     */
    RETRIES_EXCEEDED("Nie udało się nawiązać połączenia z serwerem po 5 próbach."),
    CONNECTION_ERROR("Nie udało się nawiązać połączenia.") }

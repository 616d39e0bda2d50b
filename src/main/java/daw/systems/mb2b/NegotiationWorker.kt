/*
 * Runs as a WorkManager job with two independent parts: a thread that uploads locally built
 * promotion statistics and deletes them after a confirmed OK, and a negotiation sync. The sync
 * stores the sync time and sends the awaiting negotiation ids to the server. For each returned
 * negotiation whose proposal count differs from the stored interaction count, it replaces the
 * stored proposals, flags a new response and finally shows one notification. Both parts run in
 * threads and Rx subscriptions that are not awaited, so doWork reports success as soon as they are
 * started.
 */
package daw.systems.mb2b

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import daw.systems.mb2b.Utilities.NegotiationProposals
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.SendUserStatistics
import daw.systems.mb2b.Utilities.SendUserStatisticsBody
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.UpdateNegotiationsBody
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import org.joda.time.DateTime

class NegotiationWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {

    /**
     * DAOs are fetched once per worker instance; UpdateNegotiationResultTask reaches
     * negotiationsInterface through the worker, so these fields are also used outside this class.
     */
    val database = AppDatabase.getInstance(appContext)
    val negotiationsInterface = database.negotiationsInterface()
    val negotiationsV2Interface = database.negotiationsV2Interface()
    val negotiationRealizationInterface = database.negotiationRealizationInterface()
    val promotionStatisticsInterface = database.promotionStatisticsInterface()

    /**
     * Neither the statistics upload nor the negotiation request is awaited, so success only means
     * both were started; failures inside them never change the returned Result.
     */
    override fun doWork(): Result {
        try {
            Log.d("mb2bDebugTag", "####ZACZYNAM PRACĘ W TLE####")

            if (database == null) {
                Log.d("mb2bDebugTag", "####BRAK INSTANCJI BAZY DANYCH####")
                return Result.failure()
            }

            Log.d("mb2bDebugTag", "####WYSYŁAM STATYSTYKI####")

            // Not joined: doWork moves on to the negotiation sync while the statistics are still
            // being built and sent.
            thread {
                try {
                    var stats: List<SendUserStatistics>? = null
                    try {
                        // A failing query is caught here and leaves stats null, which is handled
                        // the same as having nothing to send.
                        stats = promotionStatisticsInterface.buildStatistics()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    if (stats != null && stats.isNotEmpty()) {
                        // The response is observed on the main thread, which is why the deletion
                        // below is moved onto yet another thread instead of running inside the
                        // callback.
                        Requests.sendStatistics(SendUserStatisticsBody(stats))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { response ->
                                    if (response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK) {
                                        Log.d("mb2bDebugTag", "Statystyki wysłane")

                                        // Kasowanie wszystkich statystyk
                                        thread {
                                            try {
                                                // Stats are cleared only after a successful response
                                                // that also maps to StatusCode.OK; any other outcome
                                                // keeps them stored.
                                                promotionStatisticsInterface.deleteAllStats()
                                            } catch (e: IllegalStateException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    } else {
                                        Log.d("mb2bDebugTag", "Statystyki nie zostały wysłane: " + response.raw().message)
                                    }
                                },
                                { error: Throwable ->
                                    error.printStackTrace()
                                    error.printStackTrace()
                                    Log.d("mb2bDebugTag", "Nie udało się wysłać statystyk: \n $error")
                                }
                            )
                    } else {
                        Log.d("mb2bDebugTag", "Brak statystyk do wysłania")
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            Log.d("mb2bDebugTag", "####AKTUALIZUJĘ NEGOCJACJE####")

            syncNegotiations()

            Log.d("mb2bDebugTag", "####KONIEC PRACY W TLE####")

            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("mb2bDebugTag", "####FAILURE UPDATE NEGOCJACJI####")
            return Result.failure()
        }
    }

    /**
     * All database work runs on separate threads, while the Rx callback itself runs on the main
     * thread.
     */
    fun syncNegotiations(){
        try {
            // Zapisywanie daty ostatniego odświeżenia
            applicationContext.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                ?.edit()
                ?.putLong("last_negotiation_sync_time", DateTime().millis)
                ?.apply()

            // Pobieranie z bazy negocjacji oczekujących na odpowiedź
            thread {
                var negotiationIds: List<String>? = null
                try {
                    negotiationIds = negotiationsV2Interface.getAwaitingNegotiations()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                // A failed query or an empty list means no request is sent at all.
                if (negotiationIds != null && negotiationIds.isNotEmpty()) {
                    Requests.updateNegotiations(UpdateNegotiationsBody(negotiationIds))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {

                                    if(response.body() == null)
                                        return@subscribe

                                    // The callback runs on the main thread, so the DAO calls below
                                    // are moved onto a separate thread.
                                    thread {
                                        val negotiations = response.body()!!.negotiation
                                        val negotiationHistory = response.body()!!.negotiationHistory

                                        val updatedIds = ArrayList<Int>()
                                        var updatedCount = 0

                                        for(negotiation in negotiations) {
                                            // The local row is found by negotiation code; the
                                            // result yields the local negotiation id first and the
                                            // stored interaction count second.
                                            val count = negotiationsV2Interface.negotiationInteractionCount(negotiation.code)
                                            val negotiationId = count.component1()
                                            val interactionCount = count.component2()

                                            // Zbieram wszystkie proposale do tej negocjacji
                                            val proposals = ArrayList<NegotiationProposals>()
                                            // Server proposals are matched to this negotiation
                                            // through the server's negotiationId field, not
                                            // through the code used for the local lookup above.
                                            for(proposal in negotiationHistory) {
                                                if(proposal.negotiationId == negotiation.negotiationId) {
                                                    proposals.add(proposal)
                                                }
                                            }

                                            // Change is detected by count alone: with 3 stored
                                            // interactions and 3 returned proposals the
                                            // negotiation is skipped, while 4 returned proposals
                                            // lead to a full rewrite.
                                            if(interactionCount == proposals.size) {
                                                continue // negocjacja nie zmieniła się
                                            }

                                            // Usuwam z bazy wszystkie propozycje dla tej negocjacji
                                            negotiationRealizationInterface.deleteNegotiation(negotiationId)

                                            // Wprowadzam nowe proppzycje
                                            for(proposal in proposals) {
                                                negotiationRealizationInterface.insertAll(
                                                    NegotiationRealization(
                                                        0,
                                                        negotiationId,
                                                        proposal.quantity,
                                                        proposal.price,
                                                        proposal.comment,
                                                        proposal.type,
                                                        proposal.createdAt
                                                    )
                                                )
                                            }

                                            // Ustawiam NegociationsEntity na newReponse = true i dodaję zamówienia jeśli istnieje
                                            if(negotiation.orderCode != null)
                                                // When the server reports an order code, it is
                                                // stored as text together with the new-response
                                                // flag; otherwise only the flag is set.
                                                negotiationsV2Interface.setOrderCommentAndNewResponse(negotiationId, negotiation.orderCode.toString(), true)
                                            else
                                                negotiationsV2Interface.setNewResponse(negotiationId, true)

                                            // dodaję id negotiation do listy
                                            updatedIds.add(negotiationId)

                                            updatedCount++
                                        }

                                        if(updatedCount > 0) {
                                            // Wyświetlanie powiadomienia o zaktualizowanych negocjacjach
                                            var title = "Negocjacje"
                                            var message = "Nowe odpowiedzi na negocjacje."
                                            // Only the first updated id goes into the
                                            // notification; for example, updates to local ids 12
                                            // and 15 give count 2, the plural title and message,
                                            // and negotiation 12 in the notification extras.
                                            val negotiationId = updatedIds.first()

                                            if(updatedCount == 1) {
                                                title = "Negocjacja"
                                                message = "Nowa odpowiedź na negocjację."
                                            }

                                            showNegotiationNotification(updatedCount, negotiationId, applicationContext, title, message)
                                        }
                                    }
                                }
                            },
                            { error: Throwable ->
                                Log.d("mB2BDebugTag", "####FAILURE UPDATE NEGOCJACJI####")

                                // A request error is only logged; the local negotiations and
                                // proposals stay unchanged.
                                Result.success()
                            }
                        )
                }
            }
        } catch (e: NullPointerException) {
            // Only reached for exceptions raised on the calling thread, such as while writing the
            // preference or starting the thread; the method just logs and returns.
            e.printStackTrace()

            Log.d("mB2BDebugTag", "####FAILURE UPDATE NEGOCJACJI####")

            Result.success()

            return
        } catch (e: IllegalStateException) {
            e.printStackTrace()

            Log.d("mB2BDebugTag", "####FAILURE UPDATE NEGOCJACJI####")

            Result.success()

            return
        }
    }

}

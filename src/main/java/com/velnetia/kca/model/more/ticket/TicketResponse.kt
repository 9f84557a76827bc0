/*
 * Describes a ticket reply as a tree of immutable classes. The top object pairs a Response with a
 * Status string, and the Response holds an Audit and the Ticket itself. The Audit carries change
 * Events, request metadata and the channel it came through. The Ticket carries ids, text, status,
 * field values and its own channel details. Every class is marked @Keep, so code shrinking keeps
 * the class and property names that a reflection-based parser would match. The only methods are
 * the ones Kotlin generates for data classes.
 */
package com.velnetia.kca.model.more.ticket

import androidx.annotation.Keep

/**
 * Both properties are non-null, so a parser that honours Kotlin nullability needs both keys
 * present. A parser that writes fields by reflection could leave them null instead.
 */
@Keep
data class TicketResponse(
    val response: Response,
    val status: Status
) {
    @Keep
    data class Response(
        val audit: Audit,
        val ticket: Ticket
    ) {
        /**
         * ticket_id is an Int here and Ticket.id is an Int too. author_id and id are Long, so
         * their values can go beyond the Int range.
         */
        @Keep
        data class Audit(
            val author_id: Long,
            val created_at: String,
            val events: List<Event>,
            val id: Long,
            val metadata: Metadata,
            val ticket_id: Int,
            val via: ViaX
        ) {
            /**
             * Each event holds body text in three forms: body, html_body and plain_body. The
             * property named public is wrapped in backticks because public is a Kotlin modifier
             * word.
             */
            @Keep
            data class Event(
                val attachments: List<Any>,
                val audit_id: Long,
                val author_id: Long,
                val body: String,
                val current_email_ccs: List<String>,
                val field_name: String,
                val html_body: String,
                val id: Long,
                val plain_body: String,
                val previous_email_ccs: List<Any>,
                val `public`: Boolean,
                val recipients: List<Long>,
                val subject: String,
                val type: String,
                val value: String,
                val via: Via
            ) {
                @Keep
                data class Via(
                    val channel: String,
                    val source: Source
                ) {
                    @Keep
                    data class Source(
                        val from: From,
                        val rel: String
                    ) {
                        @Keep
                        data class From(
                            val deleted: Boolean,
                            val id: Long,
                            val title: String
                        )
                    }
                }
            }

            /**
             * custom has the empty type Custom, so whatever that object holds in the reply is not
             * kept. The request's client, address and coordinates are kept in system.
             */
            @Keep
            data class Metadata(
                val custom: Custom,
                val system: TicketSystem
            ) {
                /**
                 * Custom has no properties, so instances hold no data, and two instances never
                 * compare equal because Custom is not a data class.
                 */
                @Keep
                class Custom

                @Keep
                data class TicketSystem(
                    val client: String,
                    val ip_address: String,
                    val latitude: Double,
                    val location: String,
                    val longitude: Double
                )
            }

            @Keep
            data class ViaX(
                val channel: String,
                val source: SourceX
            ) {
                /**
                 * rel is typed Any, so it takes whatever value the parser builds. It is non-null,
                 * while FromX, like Custom, keeps nothing.
                 */
                @Keep
                data class SourceX(
                    val from: FromX,
                    val rel: Any,
                    val to: To
                ) {
                    @Keep
                    class FromX

                    @Keep
                    data class To(
                        val address: String,
                        val email_ccs: List<Long>,
                        val name: String
                    )
                }
            }
        }

        /**
         * Many properties are typed Any, such as assignee_id, priority and due_at, so callers must
         * check the runtime type before use. All dates are kept as raw Strings and are not parsed.
         */
        @Keep
        data class Ticket(
            val allow_attachments: Boolean,
            val allow_channelback: Boolean,
            val assignee_id: Any,
            val brand_id: Long,
            val collaborator_ids: List<Long>,
            val created_at: String,
            val custom_fields: List<CustomField>,
            val description: String,
            val due_at: Any,
            val email_cc_ids: List<Long>,
            val external_id: Any,
            val fields: List<Field>,
            val follower_ids: List<Any>,
            val followup_ids: List<Any>,
            val forum_topic_id: Any,
            val group_id: Long,
            val has_incidents: Boolean,
            val id: Int,
            val is_public: Boolean,
            val organization_id: Long,
            val priority: Any,
            val problem_id: Any,
            val raw_subject: String,
            val recipient: Any,
            val requester_id: Long,
            val satisfaction_rating: Any,
            val sharing_agreement_ids: List<Any>,
            val status: String,
            val subject: String,
            val submitter_id: Long,
            val tags: List<Any>,
            val type: Any,
            val updated_at: String,
            val url: String,
            val via: ViaXX
        ) {
            /**
             * CustomField and Field have the same shape, an id with an untyped value. They are
             * separate types, so their instances never compare equal to each other.
             */
            @Keep
            data class CustomField(
                val id: Long,
                val value: Any
            )

            @Keep
            data class Field(
                val id: Long,
                val value: Any
            )

            @Keep
            data class ViaXX(
                val channel: String,
                val source: SourceXX
            ) {
                @Keep
                data class SourceXX(
                    val from: FromXX,
                    val rel: Any,
                    val to: ToX
                ) {
                    @Keep
                    class FromXX

                    @Keep
                    class ToX
                }
            }
        }
    }

    /**
     * Unlike the other classes, this property name is in camelCase, so the matching reply key must
     * be spelled the same way.
     */
    @Keep
    data class Status(
        val responseStatus: String
    )
}

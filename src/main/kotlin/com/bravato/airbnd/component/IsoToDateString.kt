package com.bravato.airbnd.component

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** An ISO-8601 instant such as 2024-05-01T10:00:00Z as a local date, e.g. "01 May 2024". */
fun IsoToDateString(iso: String): String =
    DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(Instant.parse(iso))

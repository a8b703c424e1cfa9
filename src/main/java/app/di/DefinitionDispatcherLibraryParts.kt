// Kept out of the build (build-excludes.txt): the body of Room's RoomDatabase.Builder.build() that R8 had
// inlined into DefinitionDispatcher kind 5 (database `pelleMexAndroid-db`). It writes Room-internal fields of the
// database (RoomDatabase's internal executors, open-helper and invalidation-tracker state) that no public API of
// room-runtime 2.7.0 reaches, so it can't compile; kind 5 now builds the same database through
// Room.databaseBuilder(context, PelleMexAndroidDB::class.java, "pelleMexAndroid-db").build(). Lines unchanged.
package app.di

private fun roomBuilderInlined(p1: Any?, p2: Any?): Any? = when (0) {
            5 -> {
                // p1 and p2 are cast first, so an argument of the wrong type fails with
                // ClassCastException before any validation.
                val exports = p1 as b9.a_2
                val options = p2 as Y8.a_2
                val context = W2.b_2.I(exports)
                // Both name checks test only the fixed literal, so any IllegalArgumentException
                // here comes before any collection or executor is set up.
                if (r_2.S("pelleMexAndroid-db")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                if ("pelleMexAndroid-db" == ":memory:") {
                    throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                // These lists and sets start empty, and nothing in this branch adds to them before
                // they go into the configuration.
                val callbacks = ArrayList<Any?>()
                val typeConverters = ArrayList<Any?>()
                val migrationContainer = G8.j(21)
                val migrationsNotRequiredFrom = LinkedHashSet<Int>()
                val migrationStartAndEndVersions = LinkedHashSet<Int>()
                val autoMigrationSpecs = ArrayList<Any?>()
                val databaseClass = PelleMexAndroidDB::class
                val ioExecutor = p.a_2.c
                // A migration may not start or end at a version excluded from migration
                if (!migrationStartAndEndVersions.isEmpty()) {
                    for (version in migrationStartAndEndVersions) {
                        if (migrationsNotRequiredFrom.contains(version)) {
                            throw IllegalArgumentException(
                                d5.j.c(
                                    version,
                                    "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                ).toString()
                            )
                        }
                    }
                }
                val openHelperFactory = y5.b_2(14)
                // Write-ahead logging unless the device reports low RAM
                val activityManager = context.getSystemService("activity") as? ActivityManager
                // A null activity service also falls back to TRUNCATE, since the safe cast yields
                // null.
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) w_2.WRITE_AHEAD_LOGGING else w_2.TRUNCATE
                val configuration = O0.a_2(
                    context, "pelleMexAndroid-db", openHelperFactory, migrationContainer, callbacks, false, journalMode,
                    ioExecutor, ioExecutor, null, false, true, migrationsNotRequiredFrom, null, null, null,
                    typeConverters, autoMigrationSpecs, false, null, null,
                )
                // The generated implementation is named <Outer_Inner>_Impl in the database class's package
                val databaseJavaClass = P7.f_2.m(databaseClass)
                val packageName = databaseJavaClass.getPackage()?.name ?: ""
                // The !! throws when Class.getCanonicalName returns null, as it does for local and
                // anonymous classes.
                var canonicalName = databaseJavaClass.canonicalName!!
                // The +1 drops the dot after the package. For example,
                // "com.pellemex.expensemanager.db.PelleMexAndroidDB" becomes
                // "PelleMexAndroidDB", so the class loaded is
                // "com.pellemex.expensemanager.db.PelleMexAndroidDB_Impl". With no package,
                // the whole canonical name is kept and no prefix is added.
                if (packageName.length != 0) {
                    canonicalName = canonicalName.substring(packageName.length + 1)
                }
                val implName = r_2.b0(canonicalName, '.', '_') + "_Impl"
                val instance: Any = try {
                    // Loads and initializes the implementation through the database class's own
                    // class loader, then calls its no-argument constructor; a missing class, an
                    // inaccessible constructor or a failed instantiation each becomes a
                    // RuntimeException that keeps the cause.
                    val implClass = Class.forName(
                        if (packageName.length == 0) implName else "$packageName.$implName",
                        true,
                        databaseJavaClass.classLoader,
                    )
                    implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(
                        "Cannot find implementation for " + databaseJavaClass.canonicalName + ". " + implName +
                            " does not exist. Is Room annotation processor correctly configured?",
                        e,
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + databaseJavaClass.canonicalName, e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + databaseJavaClass.canonicalName, e)
                }
                val database = instance as x_2
                database.j = true
                // If database.c() throws L7.h_2, openDelegate is null, and the next block calls
                // q_2 with a DispatchLambda around the database and then throws
                // NullPointerException, so that path never returns a database.
                val openDelegate: N0.L_2? = try {
                    database.c() as N0.L_2
                } catch (e: L7.h_2) {
                    null
                }
                if (openDelegate == null) {
                    q_2(configuration, DispatchLambda(database))
                    throw NullPointerException()
                }
                // database.e has to be assigned here, before the unwrapping loops below read
                // database.e.c().
                database.e = q_2(configuration, openDelegate)
                database.f = database.b()

                // Every required auto migration spec must be supplied, and every supplied one must be required
                val autoMigrationSpecMap = LinkedHashMap<KClass<*>, Any?>()
                // database.e() is a call, separate from the field database.e assigned above, and
                // its result is treated as a set of spec classes.
                val requiredSpecClasses = database.e()
                val suppliedSpecs = configuration.r
                val specCount = suppliedSpecs.size
                val usedSpecs = BooleanArray(specCount)
                // Each required spec class is matched against the supplied specs from the last
                // index down, so the latest matching instance wins and is marked used; a class
                // with no match throws.
                for (specClass in requiredSpecClasses as Set<KClass<*>>) {
                    var foundIndex = -1
                    for (index in suppliedSpecs.size - 1 downTo 0) {
                        if (specClass.isInstance(suppliedSpecs[index])) {
                            usedSpecs[index] = true
                            foundIndex = index
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException(
                            "A required auto migration spec (" + specClass.qualifiedName +
                                ") is missing in the database configuration."
                        )
                    }
                    autoMigrationSpecMap[specClass] = suppliedSpecs[foundIndex]
                }
                // Any supplied spec left unmarked throws. For example, with supplied [A1, B, A2]
                // and only A required, A2 at index 2 is taken, then the scan meets unused B at
                // index 1 and throws before reaching A1.
                for (index in suppliedSpecs.size - 1 downTo 0) {
                    if (index >= specCount || !usedSpecs[index]) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                }
                // database.a receives the resolved spec map; any element in what it returns ends
                // in the throw built by I0.a_2.f.
                val autoMigrations = database.a(autoMigrationSpecMap).iterator()
                if (autoMigrations.hasNext()) {
                    throw I0.a_2.f(autoMigrations)
                }

                // Every required type converter must be supplied, and every supplied one must be required
                val requiredConverters = database.f()
                val suppliedConverters = configuration.q
                val usedConverters = BooleanArray(suppliedConverters.size)
                // Converters follow the same backward search for each owner, and the match goes
                // into database.i keyed by converter class, so a converter class required by two
                // owners resolves to the same supplied instance both times.
                for ((ownerClass, converterClasses) in requiredConverters as Map<KClass<*>, List<KClass<*>>>) {
                    for (converterClass in converterClasses) {
                        var foundIndex = -1
                        for (index in suppliedConverters.size - 1 downTo 0) {
                            if (converterClass.isInstance(suppliedConverters[index])) {
                                usedConverters[index] = true
                                foundIndex = index
                                break
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException(
                                "A required type converter (" + converterClass.qualifiedName + ") for " +
                                    ownerClass.qualifiedName + " is missing in the database configuration."
                            )
                        }
                        database.i.put(converterClass, suppliedConverters[foundIndex])
                    }
                }
                // A supplied converter that no owner required throws, naming the instance through
                // its toString.
                for (index in suppliedConverters.size - 1 downTo 0) {
                    if (!usedConverters[index]) {
                        throw IllegalArgumentException(
                            "Unexpected type converter " + suppliedConverters[index] +
                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                        )
                    }
                }

                // Executors and coroutine scope, taken from the query context when one is configured
                val queryContext = configuration.u
                // With a query context, the executor comes from its dispatcher: a b0_2
                // dispatcher's non-null H() result is used, anything else is wrapped in O_2, and
                // database.b adds dispatcher.z(1) only when database.g() is true.
                if (queryContext != null) {
                    val dispatcher = queryContext.get(P7.d_2.a) as C_2
                    val executor: Executor = (dispatcher as? b0_2)?.H() ?: O_2(dispatcher)
                    database.c = executor
                    database.d = B_2(executor)
                    // The job is read from the same context and may be null; it is passed to B0_2
                    // and added to the context handed to G_2.b.
                    val job = queryContext.get(D_2.b) as h0_2?
                    database.a = G_2.b(queryContext.plus(B0_2(job)))
                    database.b = if (database.g()) {
                        database.a.a.plus(dispatcher.z(1))
                    } else {
                        database.a.a
                    }
                } else {
                    // Without a query context, configuration.h becomes database.c, configuration.i
                    // feeds database.d, and database.b adds G_2.i(database.d) to the scope's
                    // context.
                    database.c = configuration.h
                    database.d = B_2(configuration.i)
                    val scope = G_2.b(Y2.e_2.D(G_2.i(database.c), G_2.c()))
                    database.a = scope
                    database.b = scope.a.plus(G_2.i(database.d))
                }

                // Unwrap delegating open helpers
                var unwrappedHelper: X0.b_2? = database.e.c()
                // Follows .delegate while the helper is an O0.b_2 and not yet an S0.b_2; reaching
                // any other type, or a null delegate, leaves null.
                while (unwrappedHelper != null && unwrappedHelper !is S0.b_2) {
                    unwrappedHelper = if (unwrappedHelper is O0.b_2) unwrappedHelper.delegate else null
                }
                // Same walk, stopping at an S0.a_2 instead.
                var unwrappedAdapter: X0.b_2? = database.e.c()
                while (unwrappedAdapter != null && unwrappedAdapter !is S0.a_2) {
                    unwrappedAdapter = if (unwrappedAdapter is O0.b_2) unwrappedAdapter.delegate else null
                }

                val serviceIntent = configuration.j
                // Runs only when a service intent is set; requireNotNull then throws
                // IllegalArgumentException if configuration.b is null, before the tracker is
                // touched.
                if (serviceIntent != null) {
                    val name = requireNotNull(configuration.b)
                    val tracker = database.d()
                    tracker.h = serviceIntent
                    tracker.i = m_2(configuration.a, name, tracker)
                }
                // Throws ClassCastException if the instance built by reflection is not a
                // PelleMexAndroidDB.
                database as PelleMexAndroidDB
            }
    else -> null
}

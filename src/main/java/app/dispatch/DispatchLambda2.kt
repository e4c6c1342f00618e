/*
 * Runs one of many zero-argument actions chosen by id, with a single captured object cast to
 * whatever that action needs. Most actions are short: posting work to an executor, dispatching
 * inside a trace section, removing a path from a shared set under a lock, reading values, or
 * reporting unsupported-credential errors to callbacks. The larger ones collect resource roots
 * from class-path directories and from jar archives by parsing each archive's central directory.
 * Others mark tracked node states for recomposition when a child count changes, or compute a
 * window size from the nearest suitable context or from the screen configuration.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import binding.BindingAdapter
import binding.BindingSource
import collection.ContentList
import collection.ItemStorage
import com.google.android.gms.internal.ads.i1_2
import concurrent.CoroutineCalls
import concurrent.Disposer
import credentials.UnsupportedClearError
import credentials.UnsupportedCreateError
import app.data.ValueSource
import diagnostics.Errors
import editing.InputHost
import errors.Throwables
import files.Buffering
import files.ArchiveFileSystem
import files.FilePath
import filters.EntryFilter
import focus.FocusTarget
import graphics.DrawTarget
import input.ViewRef
import io.ErrorCallback
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import metrics.Api30Metrics
import metrics.Api34Metrics
import metrics.LegacyMetrics
import nodes.NodeState
import nodes.StateOwner
import paths.PathFactory
import platform.ScopeOwner
import platform.StoreHolder
import platform.WindowHost
import platform.WindowSize
import popup.PopupHostView
import positioning.PositionDispatcher
import requests.ResultCallback
import resources.ResourceFileSource
import resources.ZipEntryInfo
import resources.ZipSupport
import scaling.DensityLookup
import scaling.DpSizes
import sizes.SizeConversions
import state.DerivedNode
import state.StateBox
import storage.ActiveFiles
import store.ValuesStore
import strings.TextSearch
import tasks.TaskRunner
import text.InvalidationSource
import transitions.TransitionTracker
import tree.TreeNode
import units.SizeChecks
import visibility.VisibilityPhase
import windowinfo.WindowDefaults

class DispatchLambda2(
	@JvmField val captured: Any?, @JvmField val id: Int
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		// Only branch 25 assigns this. It stays null unless the context walk finds a matching
		// type.
		var context: Context? = null
		when (id) {
			0 -> {
				val executorOwner = captured as ExecutorOwner
				// The work is posted to the owner's executor rather than run inline. Branch 2 does
				// the same with mode 3 instead of 0.
				executorOwner.executor().execute(
					LambdaDispatcher(executorOwner, 0)
				)
				return Unit
			}

			1 -> {
				val focusTarget = captured as FocusTarget
				focusTarget.refreshFocus()
				return Unit
			}

			2 -> {
				val taskRunner = captured as TaskRunner
				taskRunner.executor().execute(
					LambdaDispatcher(
						taskRunner, 3
					)
				)
				return Unit
			}

			3 -> {
				// The source value must be a Number, and it is narrowed to Float; for example, an
				// Int 3 becomes 3.0f.
				return ((captured as ValueSource).getValue() as Number).toFloat()
			}

			4 -> {
				val positionDispatcher = captured as PositionDispatcher
				// The pending request is cleared before dispatch, so a new request made during
				// dispatch is not wiped out afterwards.
				positionDispatcher.pendingRequest = null
				Trace.beginSection("OnPositionedDispatch")
				try {
					positionDispatcher.dispatch()
				} finally {
					// The finally block keeps trace sections balanced even if dispatch throws.
					Trace.endSection()
				}
				return Unit
			}

			5 -> {
				val lock = ActiveFiles.lock
				val file = captured as File
				// Removal holds ActiveFiles.lock, and the set is keyed by the file's absolute
				// path.
				synchronized(lock) {
					ActiveFiles.paths.remove(
						file.absolutePath
					)
				}
				return Unit
			}

			6 -> {
				(captured as Disposer).dispose()
				return Unit
			}

			7 -> {
				val invalidationSource = captured as InvalidationSource
				invalidationSource.invalidations.setValue(Unit)
				return Unit
			}

			8 -> {
				// Whatever the wrapped function returns is passed through unchanged.
				return (captured as Function0<*>).invoke()
			}

			9 -> {
				val file = (captured as DispatchLambda).invoke() as File
				val extension = file.extension
				// Only an exact preferences_pb extension passes. For example, a.preferences_pb
				// returns its absolute file, while a.pb throws IllegalStateException.
				if (extension == "preferences_pb") {
					return file.absoluteFile
				}
				throw IllegalStateException(
					"File extension for file: $file does not match required extension for Preferences file: preferences_pb"
				)
			}

			10 -> {
				return (((captured as ViewRef).target) as View).getContext()
					.getSystemService("input_method") as InputMethodManager
			}

			11 -> {
				// The input connection wraps the host's view, and false marks it as not a full
				// editor.
				return BaseInputConnection(
					(captured as InputHost).view, false
				)
			}

			12 -> {
				return BindingAdapter((captured as BindingSource))
			}

			13 -> {
				return (captured as StateBox).current
			}

			14 -> {
				return (captured as DerivedNode).compute()
			}

			// Clear requests get the error with an explicit type string, while create requests in
			// branch 16 get one built from the message only.
			15 -> {
				(captured as ErrorCallback).onError(
					UnsupportedClearError(
						"Your device doesn't support credential manager",
						"androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION"
					)
				)
				return Unit
			}

			16 -> {
				(captured as ResultCallback).onError(
					UnsupportedCreateError(
						"Your device doesn't support credential manager"
					)
				)
				return Unit
			}

			17 -> {
				val resourceFileSource = captured as ResourceFileSource
				val classLoader = resourceFileSource.classLoader
				val fileSystem = resourceFileSource.systemFileSystem
				// Roots from plain directories on the class path.
				val resources = classLoader.getResources("")
				val list = Collections.list(resources)
				val arrayList = ArrayList<Pair<Any, FilePath>>()
				for (url in list) {
					val root: Pair<Any, FilePath>?
					if (url.protocol != "file") {
						root = null
					} else {
						val uri = url.toURI()
						val path = PathFactory.fromFile(File(uri))
						root = Pair(fileSystem, path)
					}
					if (root != null) {
						arrayList.add(root)
					}
				}
				// Roots from the jar files that carry a manifest.
				val resources2 = classLoader.getResources("META-INF/MANIFEST.MF")
				val list2 = Collections.list(resources2)
				val arrayList2 = ArrayList<Pair<Any, FilePath>>()
				for (url in list2) {
					var root: Pair<Any, FilePath>? = null
					val urlString = url.toString()
					if (urlString.startsWith("jar:file:", false)) {
						val suffixStart = TextSearch.findDefault(6, urlString, "!")
						// When findDefault gives -1 the manifest URL adds no root. Otherwise
						// characters from index 4 up to that position are parsed as the archive
						// URI; for jar:file:/x/a.jar!/META-INF/MANIFEST.MF, where the position
						// marks the !, this gives file:/x/a.jar.
						if (suffixStart != -1) {
							val substring = urlString.substring(4, suffixStart)
							val zipPath = PathFactory.fromFile(File(URI.create(substring)))
							val fileHandle = fileSystem.openReadOnly(zipPath)
							val archive = try {
								var found: ArchiveFileSystem? = null
								// Search backwards for the end-of-central-directory record.
								var scanOffset = fileHandle.size() - 22
								// A file shorter than 22 bytes is rejected at once.
								if (scanOffset < 0L) {
									throw IOException("not a zip: size=" + fileHandle.size())
								}
								// The backward scan covers at most 65536 bytes below the first
								// candidate and never goes below 0. For example, a 1000-byte file
								// is scanned from offset 978 down to 0, one byte at a time.
								val stopOffset = Math.max(scanOffset - 65536L, 0L)
								do {
									val eocdSource = Buffering.buffer(fileHandle.sourceAt(scanOffset))
									var record: i1_2? = null
									var commentByteCount = 0
									try {
										// A candidate counts only if its leading signature
										// matches; otherwise the scan moves back one byte.
										if (eocdSource.readIntLe() == 101010256) {
											// The 16-bit fields are masked with 0xffff to read
											// them as unsigned, so 0xFFFF becomes 65535, not -1.
											val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
											val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
											val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
											// A nonzero disk number, or a per-disk entry count
											// that differs from the total, is treated as a spanned
											// archive and rejected.
											if (entryCount != (eocdSource.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
												throw IOException("unsupported zip: spanned")
											}
											eocdSource.skip(4L)
											// The offset is masked to an unsigned 32-bit value
											// before use.
											val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
											commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
											record = i1_2(commentByteCount, entryCount, centralDirectoryOffset)
											eocdSource.readText(commentByteCount.toLong())
										}
									} finally {
										// The source is closed even when a check throws. That
										// exception then leaves the scan and reaches the outer
										// catch, which closes the file handle.
										eocdSource.close()
									}
									if (record != null) {
										var eocd: i1_2 = record
										// A zip64 locator just before the record points at the real values.
										val zip64LocatorOffset = scanOffset - 20
										// A locator is looked for only when it would start at an
										// offset above 0.
										if (zip64LocatorOffset > 0L) {
											val locatorSource = Buffering.buffer(fileHandle.sourceAt(zip64LocatorOffset))
											var locatorError: Throwable? = null
											try {
												if (locatorSource.readIntLe() == 117853008) {
													val diskWithCentralDir = locatorSource.readIntLe()
													val zip64EocdOffset = locatorSource.readLongLe()
													val numDisks = locatorSource.readIntLe()
													if (numDisks != 1 || diskWithCentralDir != 0) {
														throw IOException("unsupported zip: spanned")
													}
													val zip64Source = Buffering.buffer(fileHandle.sourceAt(zip64EocdOffset))
													var zip64Error: Throwable? = null
													try {
														val signature = zip64Source.readIntLe()
														if (signature != 101075792) {
															throw IOException(
																"bad zip: expected " + ZipSupport.toHex(101075792) + " but was " + ZipSupport.toHex(signature)
															)
														}
														zip64Source.skip(12L)
														val diskNumber = zip64Source.readIntLe()
														val diskWithCentralDir64 = zip64Source.readIntLe()
														val entryCount = zip64Source.readLongLe()
														if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir64 != 0) {
															throw IOException("unsupported zip: spanned")
														}
														zip64Source.skip(8L)
														val centralDirectoryOffset = zip64Source.readLongLe()
														// The 64-bit entry count and directory offset
														// replace the values from the shorter record, while
														// the comment length is kept from it.
														eocd = i1_2(commentByteCount, entryCount, centralDirectoryOffset)
													} catch (t: Throwable) {
														zip64Error = t
													}
													// A close error becomes the failure if there was
													// none, or is attached as suppressed to the existing
													// one, so neither error is lost. The locator and
													// directory sources follow the same pattern.
													try {
														zip64Source.close()
													} catch (t: Throwable) {
														if (zip64Error == null) {
															zip64Error = t
														} else {
															Throwables.addSuppressed(zip64Error, t)
														}
													}
													if (zip64Error != null) {
														throw zip64Error
													}
												}
											} catch (t: Throwable) {
												locatorError = t
											}
											try {
												locatorSource.close()
											} catch (t: Throwable) {
												if (locatorError == null) {
													locatorError = t
												} else {
													Throwables.addSuppressed(locatorError, t)
												}
											}
											if (locatorError != null) {
												throw locatorError
											}
										}
										val entries = ArrayList<ZipEntryInfo>()
										val directorySource = Buffering.buffer(fileHandle.sourceAt(eocd.b))
										var directoryError: Throwable? = null
										try {
											val entryCount = eocd.a
											var index = 0L
											while (index < entryCount) {
												val entry = ZipSupport.readEntry(directorySource)
												// An entry whose local header offset is at or past
												// the directory offset aborts the whole archive.
												// Entries that EntryFilter rejects are skipped, not
												// treated as errors.
												if (entry.offset >= eocd.b) {
													throw IOException("bad zip: local file header offset >= central directory offset")
												}
												if (EntryFilter.accepts(entry.path)) {
													entries.add(entry)
												}
												index += 1L
											}
										} catch (t: Throwable) {
											directoryError = t
										}
										try {
											directorySource.close()
										} catch (t: Throwable) {
											if (directoryError == null) {
												directoryError = t
											} else {
												Throwables.addSuppressed(directoryError, t)
											}
										}
										if (directoryError != null) {
											throw directoryError
										}
										// The index is built only after the whole directory has
										// been read. The break ends the scan at the first valid
										// record found from the end.
										val index = ZipSupport.buildIndex(entries)
										found = ArchiveFileSystem(zipPath, fileSystem, index)
										break
									}
									scanOffset -= 1L
								} while (scanOffset >= stopOffset)
								// Running out of scan range without a record raises the not-a-zip
								// error.
								found ?: throw IOException("not a zip: end of central directory signature not found")
							} catch (t: Throwable) {
								// On any failure the handle is closed, with close errors
								// suppressed onto the original, and the error propagates. So one
								// bad jar aborts the whole root listing.
								try {
									fileHandle.close()
								} catch (closeError: Throwable) {
									Throwables.addSuppressed(t, closeError)
								}
								throw t
							}
							try {
								// After a successful parse, a failure to close the handle is
								// ignored.
								fileHandle.close()
							} catch (ignored: Throwable) {
							}
							root = Pair(archive, ResourceFileSource.ROOT)
						}
					}
					if (root != null) {
						arrayList2.add(root)
					}
				}
				// Directory roots come first and archive roots after them, each kept in
				// class-loader order.
				return arrayList + arrayList2
			}

			18 -> {
				val transitionTracker = captured as TransitionTracker
				val currentState = transitionTracker.currentState()
				val postExit = VisibilityPhase.PostExit
				// True only when both the current and target states are the PostExit instance.
				return currentState === postExit && transitionTracker.targetState.getValue() === postExit
			}

			19 -> {
				val nodeState = captured as NodeState
				// Invalidation is requested only while the state is inactive. An active state, or
				// a null scope, does nothing.
				if (!(nodeState.active.getValue() as Boolean)) {
					val scope = nodeState.scope
					if (scope != null) {
						scope.invalidate()
					}
				}
				return Unit
			}

			20 -> {
				val nodeTracker = (captured as StateOwner).state()
				val root = nodeTracker.root
				val size = ((root.children() as ContentList).storage as ItemStorage).size
				// Nodes are marked only when the root's child count differs from lastCount.
				if (nodeTracker.lastCount != size) {
					// Mark every tracked node state by walking the occupied slots of the map.
					val nodeMap = nodeTracker.nodeMap
					val values = nodeMap.values
					val metadata = nodeMap.metadata
					// Each long in metadata holds one byte for each of 8 slots, and lastIndex is
					// the last group examined.
					val lastIndex = metadata.size - 2
					if (lastIndex >= 0) {
						var i = 0
						while (true) {
							var slot = metadata[i]
							// A group is skipped when each of its eight bytes has the high bit set
							// and the low bit clear, as 0x80 does. Otherwise every byte below 128
							// is taken as occupied, and the value at index i*8+j is flagged.
							if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
								// Gives 8 for every group before lastIndex and 7 for the last.
								// When i < lastIndex the difference is negative, so its inverse
								// has sign bit 0; when i == lastIndex the inverse is -1, giving 1.
								val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
								for (j in 0 until bitCount) {
									if ((0xffL and slot) < 128L) {
										(values[(i shl 3) + j] as NodeState).forceRecompose = true
									}
									slot = slot shr 8
								}
								// A group of 7 can only be the last, so the walk ends after it.
								if (bitCount != 8) {
									break
								}
							}
							if (i == lastIndex) {
								break
							}
							i++
						}
					}
					// With a lookahead root, remeasure is requested unless a lookahead is already
					// pending. Without one, it is requested only if the root is not detached.
					if (root.lookaheadRoot != null) {
						if (!root.delegate.lookaheadPending) {
							TreeNode.requestLookaheadRemeasure(
								root, false, 7
							)
						}
					} else if (!root.isDetached()) {
						TreeNode.requestRemeasure(
							root, false, 7
						)
					}
				}
				return Unit
			}

			21 -> {
				val delegate = (captured as TreeNode).delegate
				// Children are marked invalid in the measure pass, and in the lookahead pass too
				// when one exists.
				delegate.measurePass.childrenInvalid = true
				val lookaheadPass = delegate.lookaheadPass
				if (lookaheadPass != null) {
					lookaheadPass.childrenInvalid = true
				}
				return Unit
			}

			22 -> {
				return captured as DrawTarget
			}

			23 -> {
				CoroutineCalls.cancel((captured as ScopeOwner).scope, null)
				return Unit
			}

			24 -> {
				return Unit
			}

			25 -> {
				val view = (captured as WindowHost).view
				// When SizeChecks.same reports true, the size is derived from the window.
				// Otherwise a zero pixel size is returned together with its dp conversion.
				if (SizeChecks.same(0L, 0L)) {
					val viewContext = view.getContext()
					// Unwrap the context until an Activity, InputMethodService or Application is found.
					var current: Context? = viewContext
					// The walk stops at the first Activity, InputMethodService or Application, or
					// at a wrapper with no base context. A context that is not a wrapper ends it
					// with context still null.
					while (current is ContextWrapper) {
						if (current is Activity || current is InputMethodService || current is Application) {
							context = current
							break
						}
						if (current.baseContext == null) {
							break
						}
						current = current.baseContext
					}
					if (context != null) {
						val config = WindowDefaults.config
						val contextWrapper = context as ContextWrapper
						val sdkInt = Build.VERSION.SDK_INT
						// The metrics source is chosen by API level: 34 and up, 30 to 33, or
						// older. For example, API 31 uses Api30Metrics.
						val bounds = (if (sdkInt >= 34) Api34Metrics.INSTANCE else if (sdkInt >= 30) Api30Metrics.INSTANCE else LegacyMetrics.INSTANCE).compute(
							contextWrapper, config.options
						).bounds
						val width = bounds.toRect().width()
						// Width goes in the high 32 bits and height in the low 32; 1080 by 2400
						// gives (1080 shl 32) or 2400.
						val size = (0xffffffffL and bounds.toRect().height().toLong()) or (width.toLong() shl 32)
						val dpSize = DensityLookup.of(context).toDpSize(SizeConversions.toSize(size))
						return WindowSize(size, dpSize)
					}
					// Without a matching context, the size comes from the configuration's screen
					// dp, converted to pixels with the view's density.
					val configuration = viewContext.getResources().getConfiguration()
					val density = DensityLookup.of(viewContext)
					val dpSize = DpSizes.pack(
						configuration.screenWidthDp, configuration.screenHeightDp
					)
					val pxSize = density.toPxSize(dpSize)
					// pxSize holds two float bit patterns, width high and height low. Each is
					// truncated to an Int, so 1079.7 becomes 1079, then repacked in the same
					// layout.
					val width = Float.fromBits((pxSize shr 32).toInt()).toInt()
					val size = (0xffffffffL and Float.fromBits((pxSize and 0xffffffffL).toInt()).toInt().toLong()) or (width.toLong() shl 32)
					return WindowSize(size, dpSize)
				}
				val dpSize = DensityLookup.of(view.getContext()).toDpSize(SizeConversions.toSize(0L))
				return WindowSize(
					0L, dpSize
				)
			}

			26 -> {
				val valuesStore = (captured as StoreHolder).entry.value as ValuesStore
				// A disposed store is left alone. A store that is already entered is reported and
				// then entered again.
				if (!valuesStore.disposed) {
					if (valuesStore.entered) {
						Errors.report(
							"ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?"
						)
					}
					valuesStore.enter()
					valuesStore.entered = true
				}
				return Unit
			}

			else -> {
				val popupHostView = captured as PopupHostView
				val coordinates = PopupHostView.parentCoordinatesOf(popupHostView)
				// True only when parent coordinates exist and are attached and the popup content
				// size is known.
				return (if (coordinates != null && coordinates.isAttached()) coordinates else null) != null &&
					popupHostView.getPopupContentSize_bOM6tXw() != null
			}
		}
	}
}

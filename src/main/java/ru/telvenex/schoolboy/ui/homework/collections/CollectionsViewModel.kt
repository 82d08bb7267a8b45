/*
 * Turns the stream of collection entities from the collections interactor into one screen state,
 * exposed as LiveData. The init block subscribes to that flow in viewModelScope and maps each
 * emission to Failed, Empty or Success. loadCollections only asks the interactor to load; the
 * state itself changes through the flow, or becomes Failed when the load throws. The cookie is
 * read once at construction and passed to every material mapper, so each item built here carries
 * the same value.
 */
package ru.telvenex.schoolboy.ui.homework.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.collections.CollectionsEntity
import ru.telvenex.schoolboy.interactor.CollectionsInteractor
import ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor
import ru.telvenex.schoolboy.util.ErrorHandler

class CollectionsViewModel @Inject constructor(
	private val collectionsInteractor: CollectionsInteractor,
	homeworkMaterialsInteractor: HomeworkMaterialsInteractor,
	private val errorHandler: ErrorHandler,
) : ViewModel() {

	/**
	 * Starts as Loading so observers see a loading state before the flow emits anything.
	 */
	private val _collectionsStateLiveData =
		MutableLiveData<CollectionsState>(CollectionsState.Loading)
	/**
	 * Read once at construction. getCookie returns this same value and every conversion below uses
	 * it, so a later change in the interactor is not picked up.
	 */
	private val cookie = homeworkMaterialsInteractor.getCookies()

	sealed class CollectionsState {
		object Empty : CollectionsState()
		object Loading : CollectionsState()
		object Failed : CollectionsState()
		data class Success(val contentCollection: ContentCollection) : CollectionsState()
	}

	val collectionsStateLiveData: LiveData<CollectionsState>
		get() = _collectionsStateLiveData

	fun getCookie() = cookie

	init {
		// catch sits after onEach, so it handles exceptions from the upstream flow and from the
		// mapping in onEach. After catch runs the flow completes, so no later emissions reach the
		// LiveData.
		collectionsInteractor.getCollectionsFlow()
			.onEach { collections ->
				val collectionsState =
					if (collections.error != null) CollectionsState.Failed else
						if (collections.allMaterialsLink != null || collections.data != null) {
							// An error takes precedence over everything else. An empty data list
							// gives Empty even when links exist. Null data with non-null links
							// gives Success whose lists are all empty and only links are set. Both
							// fields null gives Empty.
							if (collections.data?.isEmpty() == true) {
								CollectionsState.Empty
							} else {
								CollectionsState.Success(convertCollectionsToContentCollection(collections))
							}
						} else CollectionsState.Empty
				// postValue can be called from any thread; if several values are posted before the
				// main thread runs, observers see only the last.
				_collectionsStateLiveData.postValue(collectionsState)
			}.catch { error ->
				_collectionsStateLiveData.postValue(
					CollectionsState.Failed
				)
				errorHandler.proceed(error)
			}.launchIn(viewModelScope)
	}

	fun loadCollections(collectionsIds: List<Int>) {
		// A failed load posts the same Failed state as a failing flow and passes the error to the
		// shared handler.
		viewModelScope.launch {
			try {
				collectionsInteractor.loadCollections(collectionsIds)
			} catch (e: Throwable) {
				_collectionsStateLiveData.postValue(CollectionsState.Failed)
				errorHandler.proceed(e)
			}
		}
	}

	/**
	 * Sorts each group's materials into seven lists by groupValue. Any group type not listed falls
	 * into popular, labelled with the other string.
	 */
	private fun convertCollectionsToContentCollection(collections: CollectionsEntity): ContentCollection {
		val videos = mutableListOf<ContentCollection.Video>()
		val lessons = mutableListOf<ContentCollection.Video>()
		val check = mutableListOf<ContentCollection.Test>()
		val scenario = mutableListOf<ContentCollection.Scenario>()
		val popular = mutableListOf<ContentCollection.PopularOnTopic>()
		val test = mutableListOf<ContentCollection.Test>()
		val workbooks = mutableListOf<ContentCollection.Test>()

		// The two kinds of cap behave differently. take(5) limits each collection, so two VIDEO
		// groups can give ten videos. The size < 5 check runs before a whole collection is added,
		// so a list can pass five: with scenario at 4, a template group with 3 materials makes it
		// 7.
		collections.data?.forEach { collection ->
			when (collection.groupValue) {
				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.VIDEO ->
					videos.addAll(collection.materials.take(5).map { video -> video.toJustVideo(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.VIDEO_LESSON ->
					lessons.addAll(collection.materials.take(5).map { lesson -> lesson.toVideoLesson(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.TEST_SPECIFICATION ->
					if (check.size < 5) check.addAll(collection.materials.map { test -> test.toTest(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.LESSON_TEMPLATE ->
					if (scenario.size < 5) scenario.addAll(collection.materials.map { template -> template.toScenario(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.TEST_SPECIFICATION_CHECK ->
					test.addAll(collection.materials.take(5).map { scen -> scen.toTest(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.WORKBOOK ->
					workbooks.addAll(collection.materials.take(5).map { book -> book.toTest(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.LESSON_TEMPLATE_THEMATIC ->
					if (scenario.size < 5) scenario.addAll(collection.materials.map { item -> item.toScenario(cookie) })

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.LESSON_TEMPLATE_MEETING ->
					if (scenario.size < 5) scenario.addAll(collection.materials.map { item -> item.toScenario(cookie) })
				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.FUNCTIONAL_GRAMMAR_TEST ->
					if (check.size < 5) check.addAll(collection.materials.map { item -> item.toTest(cookie) })
				// Popular items from different group types share one list; the string resource
				// passed in labels each item's kind.
				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.FICTION ->
					if (popular.size < 5) popular.addAll(collection.materials.map { item ->
						item.toPopular(R.string.textbooks, cookie)
					})

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.COMPOSED_DOCUMENT ->
					if (popular.size < 5) popular.addAll(collection.materials.map { item ->
						item.toPopular(R.string.teaching_aid, cookie)
					})

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.BOOK ->
					if (popular.size < 5) popular.addAll(collection.materials.map { item ->
						item.toPopular(R.string.textbooks, cookie)
					})

				CollectionsEntity.CollectionsDataEntity.GroupValueEntity.GAME_APP ->
					if (popular.size < 5) popular.addAll(collection.materials.map { item ->
						item.toPopular(R.string.applications, cookie)
					})

				else ->
					if (popular.size < 5) popular.addAll(collection.materials.map { item ->
						item.toPopular(R.string.other, cookie)
					})
			}
		}
		// findLast means that when several links share a type, the last one in the list wins. The
		// result is null when the list is null or holds no link of that type.
		val allVideo =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.VIDEO }?.link
		val allWorkbook =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.WORKBOOK }?.link
		val allPopular =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.POPULAR }?.link
		val allTemplate =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.LESSON_TEMPLATE }?.link
		val allTest =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.TEST }?.link
		val allCheck =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.CHECK_YOURSELF }?.link
		val allLesson =
			collections.allMaterialsLink?.findLast { it.type == CollectionsEntity.AllMaterialsLinkEntity.TypeEntity.VIDEO_LESSON }?.link

		// The local names do not match the parameter names everywhere: allTemplate fills
		// allScenarioLink and allLesson fills allVideoLessonLink.
		return ContentCollection(
			videoLesson = lessons,
			justVideo = videos,
			checkYourself = check,
			scenario = scenario,
			popularOnTopic = popular,
			test = test,
			workbook = workbooks,
			allVideoLink = allVideo,
			allVideoLessonLink = allLesson,
			allTestLink = allTest,
			allScenarioLink = allTemplate,
			allPopularOnTopicLink = allPopular,
			allCheckYourselfLink = allCheck,
			allWorkbookLink = allWorkbook
		)
	}

}

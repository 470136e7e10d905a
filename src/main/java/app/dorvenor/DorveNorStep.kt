package app.dorvenor

/** The wizard's steps, as the pager adapters name them. */
typealias DorveNorStep = DorveNorViewState.DorveNorStep

// Stand-in for the maker's reader-library Felica (e-money) server service, which this project
// names only as the type the TMN payment workflow factory takes.
package com.squareup.cardreader

interface FelicaService
